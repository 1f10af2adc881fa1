/*
 * Holds one immutable result string; a non-empty one counts as logged in.
 */
package com.example.why.leadingperson.utils;

public class Account {

    private String result;

    public Account(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
