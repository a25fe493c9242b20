/*
 * Declares an empty class with no members, parameters or declared supertype.
 */
package cn.syvefen.cpnt_voiceparty.adapter

class GroupInterestTagAdapter
