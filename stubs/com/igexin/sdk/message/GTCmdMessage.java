/*
 * Stand-in for the GeTui push SDK's GTCmdMessage (com.igexin.sdk.message), which no package
 * registry serves: the result of a command sent to the push service. The project reads none of
 * its members.
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
}
