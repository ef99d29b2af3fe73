/*
 * Shows the game-over screen: a background, a game-over image and a Retry button on a 640 by 360
 * stage. The button switches to game.gameScreen. Textures come from the game's asset manager, and
 * input reaches the stage only between show() and hide().
 */
package com.dorletix.game.serangelli;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class GameOverScreen extends BaseScreen {
    private Stage stage = new Stage(new FitViewport(640, 360));
    private Skin skin = new Skin(Gdx.files.internal("uiskin.json"));
    private Image background;
    private Image gameover;
    private TextButton retry;

    public GameOverScreen(final MyCVGameMain game) {
        super(game);
        background = new Image(game.getManager().get("BackgroundMenu.png", Texture.class));
        background.setSize(640,360);
        gameover = new Image(game.getManager().get("game_over.png", Texture.class));
        retry = new TextButton("Retry", skin);

        // The capture listener fires on the button's change event, such as a click.
        retry.addCaptureListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(game.gameScreen);
            }
        });
        // This centres the image on x = 320 and lowers it by 1.25 times its height from y = 320;
        // for example, a height of 100 gives y = 240 with its top at 340.
        gameover.setPosition((320 - gameover.getWidth()/2), (320 - gameover.getHeight()/1.25f));
        retry.setSize(200, 100);
        retry.setPosition(220, 50);
        // The later actors draw over the earlier ones, so the game-over image sits above the Retry
        // button wherever they overlap.
        stage.addActor(background);
        stage.addActor(retry);
        stage.addActor(gameover);

    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void dispose() { // Disponemos la skin y el stage
        skin.dispose();
        stage.dispose();
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0.4f, 0.5f, 0.8f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();
    }
}
