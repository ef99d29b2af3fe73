/*
 * Runs the whole game through the Device class: each test builds a new Device, takes the game from
 * it, moves time forward by drawing frames about 60 a second, and taps fixed pixel points. Private
 * state of the screens and entities is read through field(). until() draws frames while a
 * condition is false and answers the seconds it took, so tests can check both that a screen or
 * state arrives and how long after the triggering event it came.
 */
package com.dorletix.game.serangelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.dorletix.game.serangelli.entities.PlayerEntity;

import device.Device;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game as AndroidLauncher starts it, on the 470x320 device stand-in, tapped where a user taps. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Pixel points from the top left of the 470x320 screen; SCREEN is its centre, 470 / 2 = 235
     * and 320 / 2 = 160.
     */
    static final float[] PLAY = {235, 266}, RETRY = {235, 220}, MAIN_MENU = {400, 271}, SCREEN = {235, 160};

    private Device device;
    private MyCVGameMain game;

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Class<?> type = owner.getClass();
        while (Arrays.stream(type.getDeclaredFields()).noneMatch(field -> field.getName().equals(name))) {
            type = type.getSuperclass();
        }
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong T fails with ClassCastException only where the caller
        // assigns the value.
        return (T) field.get(owner);
    }

    /** Draws frames until the condition holds, at most the given seconds; answers how long it took. */
    private float until(BooleanSupplier condition, float seconds) {
        float start = device.time();
        // The condition is tested before each frame, so one that already holds draws no frame and
        // answers about 0.
        while (!condition.getAsBoolean() && device.time() - start < seconds) {
            device.frame();
        }
        // Checked once more so that running out of time fails the test with this message instead
        // of returning.
        assertTrue("still waiting after " + seconds + " s", condition.getAsBoolean());
        return device.time() - start;
    }

    private float untilShown(Class<? extends Screen> screen, float seconds) {
        return until(() -> screen.isInstance(game.getScreen()), seconds);
    }

    private void start() {
        device = new Device();
        game = device.game();
    }

    private void tap(float[] point) {
        device.tap(point[0], point[1]);
    }

    private void play() {
        start();
        // Ten seconds leaves room for the asset loading before the menu appears.
        untilShown(MenuScreen.class, 10);
        tap(PLAY);
    }

    private Body playerBody() throws ReflectiveOperationException {
        // Two hops: GameScreen's playerEntity, then the body it inherits from BodyEntity.
        return field(field(game.gameScreen, "playerEntity"), "body");
    }

    private boolean paused() {
        try {
            // Wrapped in AssertionError because BooleanSupplier, which until() takes, cannot throw
            // the checked exception.
            return !(Boolean) field(game.gameScreen, "isResumed");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherHandsTheGameToLibgdxWhichShowsLoading() {
        start();
        device.frame();
        assertEquals(MyCVGameMain.class, Gdx.app.getApplicationListener().getClass());
        assertSame(game.loadingScreen, game.getScreen());
    }

    @Test
    public void loadingShowsItsProgressThenTheMenu() throws ReflectiveOperationException {
        start();
        device.frame();
        Label loading = field(game.loadingScreen, "loading");
        assertTrue(loading.getText().toString().matches("Loading\\.\\.\\. \\d+%"));
        untilShown(MenuScreen.class, 10);
        assertTrue(game.getManager().isFinished());
    }

    @Test
    public void playShowsTheLevel() {
        play();
        assertSame(game.gameScreen, game.getScreen());
    }

    @Test
    public void playerRunsRightAndTheCameraFollowsPast150() throws ReflectiveOperationException {
        play();
        device.run(0.5f);
        Stage stage = field(game.gameScreen, "stage");
        assertTrue(((PlayerEntity) field(game.gameScreen, "playerEntity")).getX() > 150);
        // The 640-wide view starts centred on x = 320, so a camera past 320 has scrolled with the
        // player.
        assertTrue(stage.getCamera().position.x > 320);
        assertTrue(game.getManager().get("song.ogg", Music.class).isPlaying());
    }

    @Test
    public void tapJumpsButNotAgainInTheAir() throws ReflectiveOperationException {
        play();
        device.run(0.1f);
        Body body = playerBody();
        tap(SCREEN);
        device.run(0.2f);
        float rising = body.getLinearVelocity().y;
        assertTrue(rising > 5);
        tap(SCREEN);
        // Read just after the second tap's two frames: the speed only fell, so no second impulse
        // was applied while airborne.
        assertTrue(body.getLinearVelocity().y < rising);
    }

    @Test
    public void fragmentShowsTheFirstTextAndPausesUntilATap() throws ReflectiveOperationException {
        play();
        // The first fragment is reached and pauses the level within 2 s of pressing play.
        until(this::paused, 2);
        Label text = field(game.gameScreen, "texto");
        assertTrue(text.getText().toString().startsWith("Hi! My name is Marco"));
        float x = playerBody().getPosition().x;
        device.run(0.3f);
        // Zero tolerance: while paused the body does not move at all.
        assertEquals(x, playerBody().getPosition().x, 0);
        tap(SCREEN);
        device.run(0.1f);
        assertFalse(paused());
        // The tap both resumes the run and takes the text off the stage.
        assertNull(text.getStage());
        assertTrue(playerBody().getPosition().x > x);
    }

    /** Past the first fragment, the player runs into the spikes at x = 10. */
    private void dieOnTheFirstSpikes() throws ReflectiveOperationException {
        play();
        until(this::paused, 2);
        tap(SCREEN);
        PlayerEntity player = field(game.gameScreen, "playerEntity");
        until(() -> !player.isAlive(), 2);
    }

    @Test
    public void spikeKillsAndGameOverFollows() throws ReflectiveOperationException {
        dieOnTheFirstSpikes();
        float x = playerBody().getPosition().x;
        // The body stops short of 9.6, so it died on touching the spikes at x = 10 rather than
        // passing them.
        assertTrue(x < 9.6f);
        // Game over follows the death after about 1.5 s, give or take 0.2 s.
        assertEquals(1.5f, untilShown(GameOverScreen.class, 3), 0.2f);
    }

    @Test
    public void monsterKillsLikeASpike() throws ReflectiveOperationException {
        play();
        // Placed 1.5 m up at x = 90.5, the player must be killed by the walking monster before its
        // centre reaches x = 93.
        playerBody().setTransform(90.5f, 1.5f, 0);
        PlayerEntity player = field(game.gameScreen, "playerEntity");
        until(() -> !player.isAlive(), 1);
        assertTrue(playerBody().getPosition().x < 93);
    }

    @Test
    public void retryRebuildsTheLevelFromTheStart() throws ReflectiveOperationException {
        play();
        World world = field(game.gameScreen, "world");
        // Counted on the same World before the run; an equal count after retry shows the rebuild
        // leaves no extra bodies behind.
        int bodies = world.getBodyCount();
        dieOnTheFirstSpikes();
        untilShown(GameOverScreen.class, 3);
        tap(RETRY);
        // Retry goes straight to the level, checked right after the tap without drawing further
        // frames.
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals(bodies, world.getBodyCount());
        assertTrue(playerBody().getPosition().x < 2);
        until(this::paused, 2);
        assertTrue(((Label) field(game.gameScreen, "texto")).getText().toString().startsWith("Hi!"));
    }

    private void reachTheCastle() throws ReflectiveOperationException {
        play();
        // Moved next to the castle; touching it must lower the music from its usual volume to 0.15
        // within a second.
        playerBody().setTransform(166, 1.5f, 0);
        Music music = game.getManager().get("song.ogg", Music.class);
        until(() -> music.getVolume() < 0.5f, 1);
        assertEquals(0.15f, music.getVolume(), 0.001f);
    }

    @Test
    public void castleLowersTheMusicAndCreditsFollow() throws ReflectiveOperationException {
        reachTheCastle();
        // Credits come about 0.7 s after the volume drop.
        assertEquals(0.7f, untilShown(Credits.class, 2), 0.2f);
    }

    @Test
    public void mainMenuOnCreditsLeadsToANewRun() throws ReflectiveOperationException {
        reachTheCastle();
        untilShown(Credits.class, 2);
        tap(MAIN_MENU);
        assertTrue(game.getScreen() instanceof MenuScreen);
        tap(PLAY);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertTrue(playerBody().getPosition().x < 2);
        // A new run through the menu puts the music back to 0.55.
        assertEquals(0.55f, game.getManager().get("song.ogg", Music.class).getVolume(), 0.001f);
    }

    @Test
    public void landingWhileTheScreenIsHeldJumpsAgain() throws ReflectiveOperationException {
        play();
        Body body = playerBody();
        // Between the last spike (x = 140) and the last fragment (x = 159) nothing is in the way.
        body.setTransform(142, 1.5f, 0);
        device.run(0.1f);
        // Only a finger down is sent and never lifted, so the screen stays held; the player must
        // fall faster than 5 m/s and then rise faster than 5 m/s again with no further touch
        // event.
        device.touch(MotionEvent.ACTION_DOWN, SCREEN[0], SCREEN[1]);
        until(() -> body.getLinearVelocity().y < -5, 3);
        until(() -> body.getLinearVelocity().y > 5, 1);
    }
}
