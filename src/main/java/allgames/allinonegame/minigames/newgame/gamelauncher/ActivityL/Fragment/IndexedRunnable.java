/*
 * Runs one static runOnFetchFailed handler chosen by the index fixed at construction, so a single
 * Runnable type can stand in for several failure callbacks.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Fragment;

public final class IndexedRunnable implements Runnable {
    /**
     * Set once in the constructor and read only by run to pick a branch.
     */
    public final int index;

    public IndexedRunnable(int index) {
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                CategoryDetailsfragment$1.runOnFetchFailed();
                break;
            case 1:
                CategoryDetailsfragment$4.runOnFetchFailed();
                break;
            case 2:
                FavoriteActivityFrang$1.runOnFetchFailed();
                break;
            case 3:
                FavoriteActivityFrang$4.runOnFetchFailed();
                break;
            case 4:
                HomeActivity$4.runOnFetchFailed();
                break;
            case 5:
                RecentActivityFragment.TAG.getClass();
                break;
            case 6:
                RecentActivityFragment.TAG.getClass();
                break;
            case 7:
                SearchFragment$1.runOnFetchFailed();
                break;
            // Any index other than 0 to 7, negatives included, ends here in SearchFragment$3.
            default:
                SearchFragment$3.runOnFetchFailed();
                break;
        }
    }
}
