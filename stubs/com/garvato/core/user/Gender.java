package com.garvato.core.user;

/** Stand-in for the host app's com.garvato.core.user.Gender. */
public enum Gender {
    Male, Female
}
