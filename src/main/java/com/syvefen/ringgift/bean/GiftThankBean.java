package com.syvefen.ringgift.bean;

/** Event posted when the user taps "thank" on a received gift; the chat page answers it. */
public class GiftThankBean {
}
