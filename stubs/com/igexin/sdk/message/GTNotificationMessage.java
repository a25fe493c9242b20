/*
 * Stand-in for the GeTui push SDK's GTNotificationMessage (com.igexin.sdk.message), which no
 * package registry serves: a notification push, known by its message id.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {
}
