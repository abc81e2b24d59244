// Stand-in for Fabric's InitializationCallback (not served): nothing listens for a kit's start.
package io.fabric.sdk.android;

/**
 * Has no methods, unlike Fabric's, which has success and failure.
 */
public interface InitializationCallback<T> {
}
