/*
 * Read-only getters shared by a response message and its builder: status and type in enum and int
 * form, error code and message, timestamp, and an optional SauthParam.
 */
package com.quarolor.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RespCommandOrBuilder extends MessageOrBuilder {
   int getStatusValue();

   RespCommand.Status getStatus();

   int getErrorCode();

   String getErrorMsg();

   ByteString getErrorMsgBytes();

   long getTimestamp();

   int getTypeValue();

   RespCommand.Type getType();

   boolean hasSauthParam();

   SauthParam getSauthParam();

   SauthParamOrBuilder getSauthParamOrBuilder();

   /**
    * Reports which member of the resp group is currently set.
    */
   RespCommand.RespCase getRespCase();
}
