package vip;

/** Posted after a VIP purchase succeeded. */
public class VipPaySuccessEvent {
}
