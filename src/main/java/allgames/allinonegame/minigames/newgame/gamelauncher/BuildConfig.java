package allgames.allinonegame.minigames.newgame.gamelauncher;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "allgames.allinonegame.minigames.newgame.gamelauncher";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.0.9";
  public static final String API_KEY_4 = """
      http://apps-host.example/app/all_games_all_In_one_new_soft/gamezop.json""";
  public static final String API_KEY_1 = """
      https://apps-host.example/app/all_games_all_In_one_new_soft/gamezop.json""";
  public static final String API_KEY_3 = """
      https://www.apps-host.example/app/all_games_all_In_one_new_soft/gamezop.json""";
  public static final String API_KEY_2 = """
      https://api.npoint.io/YOUR_NPOINT_BIN_ID""";
}
