/*
 * Info getters shared by RepostMessge and its Builder, as text or bytes.
 */
package com.quarolor.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RepostMessgeOrBuilder extends MessageOrBuilder {
   String getInfo();

   ByteString getInfoBytes();
}
