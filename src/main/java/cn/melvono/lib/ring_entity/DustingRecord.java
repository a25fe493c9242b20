package cn.melvono.lib.ring_entity;

import java.io.Serializable;

/**
 * 擦灰记录接口的返回，调用方只转交结果。
 */
public class DustingRecord implements Serializable {
}
