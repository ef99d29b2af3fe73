/*
 * Holds game tuning values as static final constants shared by other classes.
 */
package com.dorletix.game.serangelli;

public class Constantes {
    public static final float PIXELS_IN_METER = 45;
    public static final float ENEMY_SPEED = 1f;
    public static final float PLAYER_SPEED = 7f;
    public static final int IMPULSE_JUMP = 10;
    public static final int NUMBER_REPETITIONS = 20;
}
