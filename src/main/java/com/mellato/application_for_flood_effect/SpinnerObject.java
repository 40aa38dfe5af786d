package com.mellato.application_for_flood_effect;

// One entry of a search list: the code kept behind the entry and the text shown, which the
// lists' filtering also matches.
public class SpinnerObject {

    private String id;
    private String value;

    public SpinnerObject(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
