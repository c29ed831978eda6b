// Stand-in for the channel SDK's exception: a call was made without an activity.
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
}
