// Stand-in for the channel SDK's game parameters: keeps what it is given.
package cn.uc.gamesdk.open;

public class GameParamInfo {

    private int gameId;
    private boolean enableUserChange;
    private UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setEnableUserChange(boolean enableUserChange) {
        this.enableUserChange = enableUserChange;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
