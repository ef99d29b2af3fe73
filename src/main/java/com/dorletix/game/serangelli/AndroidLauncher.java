package com.dorletix.game.serangelli;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Android entry point; hands the game to libGDX with a default configuration, so every backend
 * setting keeps its library default.
 */
public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Definimos la configuración del director de la aplicación móvil, declarando el juego principal.
		initialize(new MyCVGameMain(), config);
	}
}
