package fennevio.apps.screen.ui.preview;

import fennevio.apps.screen.util.ActionType;

/**
 * Maps the action type values to the cases handled by the screenshot preview.
 */
final class ActionTypeSwitch {
    /**
     * Indexed by action value minus one, so values run from 1 to the number of actions; unset
     * slots stay 0 and match no preview case.
     */
    static final int[] map = new int[ActionType.values().length];

    static {
        // A missing constant throws NoSuchFieldError, which is swallowed, leaving its slot at 0.
        try {
            map[ActionType.prepare - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionType.load - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionType.hide - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionType.cancel - 1] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
