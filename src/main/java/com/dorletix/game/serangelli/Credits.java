/*
 * Shows the winning credits screen on a 640 by 360 Scene2D stage: background, credits text, trophy
 * image, a "You Won!" label and a Main Menu button. Textures come from the game's asset manager,
 * which must already have loaded them before this constructor runs. show() routes input to the
 * stage and hide() clears it, so the button reacts only while this screen is current. The skin and
 * stage are created and disposed here; the textures are not.
 */
package com.dorletix.game.serangelli;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class Credits extends BaseScreen {
    /**
     * FitViewport keeps the 640 by 360 virtual layout and letterboxes it on other aspect ratios.
     */
    private Stage stage = new Stage(new FitViewport(640, 360));
    private Skin skin = new Skin(Gdx.files.internal("uiskin.json"));
    private Image youWon;
    private Image background;
    private TextButton mainMenu;
    private Label texto;
    private Label textoWon;

    public Credits(final MyCVGameMain game) {
        super(game);
        youWon = new Image(game.getManager().get("trophy.png", Texture.class));
        background = new Image(game.getManager().get("BackgroundMenu.png", Texture.class));
        mainMenu = new TextButton("Main Menu", skin);
        mainMenu.setPosition(510,20);
        background.setSize(640,360);
        texto = new Label("Credits: \n Author: Sample Developer \n Mobile: +00 000 000 0000 \n Email: contact@mail.example \n Images from: https://opengameart.org/ https://www.domestika.org \n https://www.clipart.email/ and sounds http://soundbible.com ", skin);
        texto.setPosition(5,0);
        textoWon = new Label("You Won!", skin);
        textoWon.setPosition(280,200);


        // Any change event on the button, such as a click, switches to game.menuScreen.
        mainMenu.addCaptureListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(game.menuScreen);
            }
        });

        youWon.setSize(100,100);
        youWon.setPosition(270,90);
        // Actors draw in the order they are added, so the background goes first and the button
        // ends on top.
        stage.addActor(background);
        stage.addActor(texto);
        stage.addActor(youWon);
        stage.addActor(textoWon);
        stage.addActor(mainMenu);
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

        // The background image fills the viewport, so this colour shows only in letterbox bars.
        Gdx.gl.glClearColor(0.4f, 0.5f, 0.8f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();
    }
}
