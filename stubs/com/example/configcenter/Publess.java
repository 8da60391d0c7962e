package com.example.configcenter;

/** Stand-in for the host app's com.example.configcenter.Publess: only what this plug-in calls. */
public class Publess {
}
