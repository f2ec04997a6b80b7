// Stand-in for ShareSDK's Yixin message (not served): what the Yixin app hands to this app, carried in an intent.
package cn.sharesdk.yixin.utils;

import java.io.Serializable;

public class YXMessage implements Serializable {
}
