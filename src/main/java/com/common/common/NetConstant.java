package com.common.common;

public class NetConstant {

    /** name is the manifest meta-data key under which the app key is given. */
    public static final NetConstant NETCONSTANT = new NetConstant("APP_KEY");

    public final String name;

    private NetConstant(String name) {
        this.name = name;
    }
}
