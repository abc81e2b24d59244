// Stand-in for Play services' Scope (not a dependency): one OAuth scope.
package com.google.android.gms.common.api;

/**
 * Unlike Play services' Scope, which compares by URI, this keeps Object's equals and hashCode, so
 * a set can hold one URI twice.
 */
public class Scope {

    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
