/*
 * Package-private empty interface that declares no members.
 */
package com.quarolor.slmediasdkandroid.capture;

interface Producer {
}
