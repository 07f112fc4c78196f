/*
 * Supplies five fixed sequences of four digits, each as a list of one-character strings in the
 * order they are added. Each getter builds a new list on every call, stores it in its matching
 * field and returns that same list. A caller that changes the returned list therefore also changes
 * the field, until the next call to that getter replaces it.
 */
package com.ralvovo.gallery.utils;

import java.util.ArrayList;

public class MasterPassword {
    /**
     * Each of these fields is null until its own getter runs, and the field is replaced by a new
     * list on each call.
     */
    private ArrayList<String> firstCode = null;

    private ArrayList<String> secondCode = null;

    private ArrayList<String> thirdCode = null;

    private ArrayList<String> fourthCode = null;

    private ArrayList<String> fifthCode = null;

    public final ArrayList<String> getFirstPassword() {
        firstCode = new ArrayList<String>();
        firstCode.add("5");
        firstCode.add("2");
        firstCode.add("6");
        firstCode.add("9");

        return firstCode;
    }

    public final ArrayList<String> getSecondPassword() {
        secondCode = new ArrayList<String>();
        secondCode.add("4");
        secondCode.add("8");
        secondCode.add("6");
        secondCode.add("5");

        return secondCode;
    }

    public final ArrayList<String> getThirdPassword() {
        thirdCode = new ArrayList<String>();
        thirdCode.add("7");
        thirdCode.add("5");
        thirdCode.add("9");
        thirdCode.add("2");

        return thirdCode;
    }

    public final ArrayList<String> getFourthPassword() {
        fourthCode = new ArrayList<String>();
        fourthCode.add("4");
        fourthCode.add("5");
        fourthCode.add("6");
        fourthCode.add("2");

        return fourthCode;
    }

    public final ArrayList<String> getFifthPassword() {
        fifthCode = new ArrayList<String>();
        fifthCode.add("9");
        fifthCode.add("8");
        fifthCode.add("7");
        fifthCode.add("6");

        return fifthCode;
    }
}
