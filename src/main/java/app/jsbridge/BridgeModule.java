/*
 * Empty base type whose subclasses the registry scans for annotated methods.
 */
package app.jsbridge;

public class BridgeModule {
}
