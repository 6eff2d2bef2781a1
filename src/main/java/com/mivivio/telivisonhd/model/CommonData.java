/*
 * Groups fixed string keys with a public value field that holds one text entry per object.
 */
package com.mivivio.telivisonhd.model;

public class CommonData {
    public static final String PACKAGE_NAME = "PackageName";
    public static final String LOADING = "LoadingMessage";
    public static final String NEXT = "Next";
    public static final String FINAL_TITLE = "FinalTitle";
    public static final String FINAL_Message = "FinalMessage";
    public static final String ENTER_NAME_HINT = "EnterNameHint";
    public static final String ENTER_NAME_TITLE = "EnterNameTitle";
    public static final String ENTER_PHONE_TITLE = "EnterPhoneTitle";
    public static final String ENTER_PHONE_HINT = "EnterPhoneHint";
    public static final String INTERNET_REQUIRED = "InternetRequired";
    public static final String SELECT_SERVER = "SelectServer";
    public static final String CONNECTING_SERVER = "ConnectingToServer";
    public static final String CONNECTED = "Connected";
    /**
     * Unlike the other keys, this one contains a space, so any lookup by it must match the space
     * exactly.
     */
    public static final String NEXT_LEVEL = "Next Level";
    public static final String STEPS = "Steps";

    /**
     * Only per-object state here; the static keys are shared and never change, while value starts
     * null until assigned.
     */
    public String value;
}
