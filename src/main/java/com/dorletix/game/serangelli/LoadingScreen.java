/*
 * Shows a centred "Loading..." label and, each frame, advances the game's asset manager by one
 * update step. When the manager reports that everything is loaded, it calls the game's
 * `finishLoading`; until then the label shows progress as a whole percentage.
 */
package com.dorletix.game.serangelli;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class LoadingScreen extends BaseScreen{

	private World world;
	private Stage stage;
	private Skin skin;
	private Label loading;
	
	public LoadingScreen(MyCVGameMain game) {
		super(game);
		
		stage = new Stage(new FitViewport(640, 360));
		skin = new Skin(Gdx.files.internal("uiskin.json"));
		
		loading = new Label("Loading...",skin);
		// This centres the label on (320, 180), the middle of the 640x360 view.
		loading.setPosition(320 - loading.getWidth()/2, 180 - loading.getHeight()/2);
		stage.addActor(loading);
		
	}

	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// `update` returns true once every queued asset is loaded. The cast truncates the
		// progress, so 0.734 shows as 73%.
		if(game.getManager().update()) {
			game.finishLoading();
		} else {
			int percent = (int)(game.getManager().getProgress()*100);
			loading.setText("Loading... " + percent + "%");
		}
		
		stage.act();
		stage.draw();
	}

	@Override
	public void dispose() {
		stage.dispose();
		skin.dispose();
	}

}
