package game;

/**
 * Posted after the H5 game-match options (game, sex and its description) were saved.
 */
public class GameParamsEvent {
    public String gameName;
    public String sex;
    public String sexInfo;

    public GameParamsEvent(String gameName, String sex, String sexInfo) {
        this.gameName = gameName;
        this.sex = sex;
        this.sexInfo = sexInfo;
    }
}
