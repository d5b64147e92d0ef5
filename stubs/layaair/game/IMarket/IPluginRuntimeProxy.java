package layaair.game.IMarket;

/**
 * Stand-in for the game engine (a host program that is not rebuilt here): what the app hands the
 * engine so that the engine can reach the app. The app calls nothing on it.
 */
public interface IPluginRuntimeProxy {
}
