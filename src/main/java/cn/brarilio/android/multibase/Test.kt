/*
 * Declares an empty class named Test with no members or behavior.
 */
package cn.brarilio.android.multibase

class Test {
}
