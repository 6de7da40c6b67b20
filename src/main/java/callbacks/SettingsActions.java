package callbacks;

/**
 * Clicks of the map function panel (include_map_fun): the three cards on the left and the
 * sections of the column on the right. The screens that include the panel implement it.
 */
public interface SettingsActions {
    void onCardLeftClick();

    void onCardCenterClick();

    void onCardRightClick();

    void onFirstSectionClick();

    void onSecondSectionClick();

    void onRightTopClick();

    void onRightBottomClick();
}
