package event;

/**
 * Carries a game card's parameters as JSON (prices, item id and status) back to the card that
 * opened the game settings.
 */
public class GameParamsEvent {
    public String json;

    public GameParamsEvent(String json) {
        this.json = json;
    }
}
