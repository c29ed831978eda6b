// Stand-in for the channel SDK's event callbacks: what UCGameSdk reports to the game.
package cn.uc.gamesdk;

public interface SdkEventListener {

    void onInit();

    void onLogin(String sid);

    void onLogout();

    void onExit();
}
