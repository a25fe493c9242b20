// Stand-in for the Honor push SDK's pass-through message com.hihonor.push.sdk.HonorPushDataMsg (not
// served by a registry); the project reads none of its members.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
}
