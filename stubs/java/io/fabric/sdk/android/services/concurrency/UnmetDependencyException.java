// Stand-in for Fabric's UnmetDependencyException (not served): a kit started before a kit it depends on.
package io.fabric.sdk.android.services.concurrency;

public class UnmetDependencyException extends RuntimeException {
}
