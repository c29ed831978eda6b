// Stand-in for the channel SDK's exception: a call was made before the SDK was initialised.
package cn.uc.gamesdk.exception;

public class AliNotInitException extends Exception {
}
