/*
 * Maps each gender choice to the one-letter code the backend stores; getGender returns that code,
 * not the constant's name.
 */
package com.talvafen.commons.api.pojo.response.login;

/** The gender choices of the user form, with the code the backend stores for each. */
public enum UserGenderOption {
    MALE("m"),
    FEMALE("f"),
    OTHER("o");

    private final String gender;

    UserGenderOption(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }
}
