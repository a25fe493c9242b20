package com.syvefen.android.planet.bean;

import java.io.Serializable;

/** Part of a match result (MatchResult); the app's code reads no field of it. */
public class MatchFailRemainInfo implements Serializable {
}
