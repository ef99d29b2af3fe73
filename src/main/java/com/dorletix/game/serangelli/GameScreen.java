/*
 * Runs the playable level. `show` builds a fixed layout of entities that share one physics World
 * and adds them to a Stage; `hide` detaches them and empties the lists, so the next `show`
 * rebuilds the level from the start. `render` advances the stage and the physics only while
 * `isResumed` is true, and it scrolls the camera once the player passes x 150. A contact listener
 * set in the constructor turns pairs of fixture user data into game events: landing on ground,
 * picking up a fragment (which pauses the game and shows the next history line), hitting a spike
 * (game over) and reaching the castle (credits). While paused, a touch removes the label and
 * resumes play.
 */
package com.dorletix.game.serangelli;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.dorletix.game.serangelli.entities.BackgroundEntity;
import com.dorletix.game.serangelli.entities.CastleEntity;
import com.dorletix.game.serangelli.entities.EnemyEntity;
import com.dorletix.game.serangelli.entities.FloorEntity;
import com.dorletix.game.serangelli.entities.FragmentsCV;
import com.dorletix.game.serangelli.entities.PlayerEntity;
import com.dorletix.game.serangelli.entities.SpikeEntity;

import java.util.ArrayList;
import java.util.List;

public class GameScreen extends BaseScreen{
	
	private Stage stage;
	private World world;
	private Skin skin;
	
	/**
	 * These lists hold every entity that `show` creates. `hide` detaches each one and then clears
	 * the lists, so showing the screen again does not stack a second copy of the level onto the
	 * first.
	 */
	private List<FloorEntity> floorList = new ArrayList<>();
	private List<SpikeEntity> spikeList = new ArrayList<>();
	private List<FragmentsCV> fragmentList = new ArrayList<>();
	private List<EnemyEntity> enemyList = new ArrayList<>();
	private PlayerEntity playerEntity;
	private BackgroundEntity backgroundEntity;
	
	private CastleEntity castleEntity;
	
	private Label texto;
	/**
	 * This is a copy of the camera's starting position, taken in the constructor. `show` restores
	 * it, so a replay starts with the camera at the level start and not where the last run
	 * scrolled it.
	 */
	private Vector3 position;
	
	private String[] sHistory;
	private Batch batch;
	
	// conditions
	private boolean isResumed = true;	
	/**
	 * This is the index in `sHistory` of the next line to show. It wraps after 11 back to 0, and
	 * `show` resets it. The `isResumed` flag above it gates stepping in `render`: it goes false on
	 * a fragment pickup and true on the next touch.
	 */
	private Integer historyCount = 0;
	
	private Sound jumpSound;
	private Sound dieSound;
	private Sound foundSound;
	private Music bgMusic;
	private Sound winSound;
	
	
	public GameScreen(MyCVGameMain game) {
		super(game);
		
		// Each `get` requires the asset to be loaded already. `finishLoading` builds this screen
		// only after the manager reports that loading is complete.
		jumpSound = game.getManager().get("jump.ogg");
		dieSound = game.getManager().get("death.ogg");
		foundSound = game.getManager().get("Found.ogg");
		bgMusic = game.getManager().get("song.ogg");	
		winSound = game.getManager().get("win.ogg");
		
		// The 640x360 virtual size is shared with the other screens. The text and camera positions
		// below are in these units.
		stage = new Stage(new FitViewport(640, 360));
		skin = new Skin(Gdx.files.internal("uiskin.json"));
		
		position = new Vector3(stage.getCamera().position);
		
		
		// Gravity is -10 on the y axis. The `true` argument lets resting bodies sleep.
		world = new World(new Vector2(0, -10), true);
		
		InitializeHistory();
		
		world.setContactListener(new ContactListener() {
			// Box2D gives no fixed order for fixtures A and B, so both pairings are tested. User
			// data is compared with `equals` against the string tags.
			private boolean areCollided(Contact contact, Object a, Object b) {
				return 
						contact.getFixtureA().getUserData().equals(a) && contact.getFixtureB().getUserData().equals(b) || 
						contact.getFixtureA().getUserData().equals(b) && contact.getFixtureB().getUserData().equals(a);
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}
			
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
			@Override
			public void endContact(Contact contact) {
			}
			@Override
			public void beginContact(Contact contact) {
				
				// A landing clears the jumping flag. If the screen is still held down at that
				// instant, `mustJump` is also set, which requests another jump.
				if (areCollided(contact, "player", "suelo")) {
					playerEntity.setJumping(false);
					if (Gdx.input.isTouched())
						playerEntity.setMustJump(true);					
				}
				
				// This callback runs inside `world.step`, so setting `isResumed` to false stops
				// stepping from the next frame onward. The label is centred on player x + 70 at
				// height 200. For example, with player x 300 and a label 200 wide, x = 300 + 70 -
				// 100 = 270.
				if (areCollided(contact, "player", "fragmentCV")) {
					
					isResumed = false;
					foundSound.play();
					texto = new Label(sHistory[historyCount],skin);
					texto.setPosition(playerEntity.getX()+ 70 - texto.getWidth()/2, 200);
					stage.addActor(texto);
					historyCount = (historyCount+1)%12;
				}
								
				if (areCollided(contact, "player", "spike")) {
					// The `isAlive` guard ensures that further spike contacts after death neither
					// replay the sound nor queue a second screen switch.
					if (playerEntity.isAlive()) {					
						playerEntity.setAlive(false);
						dieSound.play();
						
						// The delayed switch is a stage action, so it only advances while
						// `stage.act` runs in `render`. If a fragment pause starts during the 1.5
						// s, the switch waits until play resumes.
						stage.addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new Runnable() {
							@Override
							public void run() {
								game.setScreen(game.gameOverScreen);
								
							}
						})));
					}
				}
				
				if (areCollided(contact, "player", "castle")) {
					if (playerEntity.isAlive()) {
						// The music is turned down to 0.15 for the win sound. `show` restores it
						// to 0.55 on the next run.
						bgMusic.setVolume(0.15f);
						winSound.play();
						stage.addAction(Actions.sequence(Actions.delay(0.7f), Actions.run(new Runnable() {
							@Override
							public void run() {
								game.setScreen(game.creditsScreen);
								
							}
						})));
					}
				}
			}
		});
		
	}

	/**
	 * These twelve lines are shown one per fragment pickup, in order. The array length must stay
	 * equal to the modulus used in the fragment contact handler.
	 */
	private void InitializeHistory() {
		sHistory = new String[12];
		sHistory[0] = "Hi! My name is Marco.. \n Please pick up all my CV pieces in this fun game \n you can jump with mouse click or touch screen";
		sHistory[1] = "I am a citizen from Portugal and Mexico.. \n and I got married in 2018 with my beautiful wife Lena";
		sHistory[2] = "I studied Computer Science.. \n in my university ITESM in Monterrey";
		sHistory[3] = "I have a total of 6 years professional experience";
		sHistory[4] = "My favorites programming languages are.. \n C++ / C / Java";
		sHistory[5] = "Other languages I like \n Python / Bash / SQL";
		sHistory[6] = "I have worked for these famous companies \n Intel / HCL / Amdocs";
		sHistory[7] = "And also for these others not so famous \n but cool companies Infosel / Mosbit";
		sHistory[8] = "By the way I like to play video games.. \n So I did my Master Degree in Computer Graphics";
		sHistory[9] = "There I learned OpenGL an DirectX \n and a little bit of big data";
		sHistory[10] = "My contact details are email: contact@cvgame.example\n  Mobile: +00 0 0000000000";
		sHistory[11] = "Thank you for playing my CV";
	}

	@Override
	public void show() {
		// All textures come from the manager. Each name must match one that `create` queued, or
		// `get` fails.
		Texture textureCaracter = game.getManager().get("run.png");
		Texture textureFloor = game.getManager().get("Floor.png");
		Texture textureGrass = game.getManager().get("grass.png");
		Texture textureSpike = game.getManager().get("Spike01.png");
		
		Texture textureFragment1 = game.getManager().get("FragmentCV2.png");
		Texture textureMonsterSpike = game.getManager().get("MonsterSpike01.png");
		Texture textureMonsterSpike2 = game.getManager().get("MonsterSpike02.png");
		
		Texture textureCastle = game.getManager().get("Castle.png"); 
		
		Texture textureBackground = game.getManager().get("GameBackground.png");
		
		// The reset makes each run start from the first history line.
		historyCount = 0;
		
		// Every entity receives the shared World. `hide` later calls `detach` on each one, before
		// the lists are cleared.
		playerEntity = new PlayerEntity(world, textureCaracter, new Vector2(1, 1), jumpSound);
		backgroundEntity = new BackgroundEntity(textureBackground);
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 0.0f, 1000.0f, 1.0f)); // Start
		
		fragmentList.add(new FragmentsCV(world, textureFragment1, 6.0f, 0.9f)); // First Fragment
		
		spikeList.add(new SpikeEntity(world, textureSpike, 10.0f, 0.9f));	// Starting spikes
		spikeList.add(new SpikeEntity(world, textureSpike, 11.0f, 0.9f));
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 12.0f, 10.0f, 1.5f)); // Floor with Monster
		
		spikeList.add(new SpikeEntity(world, textureSpike, 16.0f, 1.4f));	
		enemyList.add(new EnemyEntity(world, textureMonsterSpike, 17.0f, 2.4f));	// First Monster
		
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 17.0f, 5.0f, 2.5f)); // Platform
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 24.0f, 5.0f, 4.0f)); // Platform
		
		fragmentList.add(new FragmentsCV(world, textureFragment1, 27.0f, 3.9f)); // Second Fragment
		
		spikeList.add(new SpikeEntity(world, textureSpike, 23.0f, 0.9f));	// spikes
		spikeList.add(new SpikeEntity(world, textureSpike, 24.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 25.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 26.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 27.0f, 0.9f));		
		spikeList.add(new SpikeEntity(world, textureSpike, 28.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 29.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 31.0f, 0.9f));	
		spikeList.add(new SpikeEntity(world, textureSpike, 32.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 33.0f, 0.9f));
		
		fragmentList.add(new FragmentsCV(world, textureFragment1, 39.0f, 0.9f));
		
		spikeList.add(new SpikeEntity(world, textureSpike, 41.0f, 0.9f));	// spikes
		spikeList.add(new SpikeEntity(world, textureSpike, 42.0f, 0.9f));
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 45.0f, 15.0f, 2.0f)); // Final of world 1
				
		// Starting World 2
		
		spikeList.add(new SpikeEntity(world, textureSpike, 44.0f, 0.9f));
		enemyList.add(new EnemyEntity(world, textureMonsterSpike2, 49.0f, 2.9f));	//  Monsters		
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 48.0f, 12.0f, 3.0f)); // Floor start world 2
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 56.0f, 4.0f, 4.0f)); // Floor
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 57.0f, 3.0f, 5.0f)); // Floor
		
		
		fragmentList.add(new FragmentsCV(world, textureFragment1, 58.0f, 4.9f));
		
		spikeList.add(new SpikeEntity(world, textureSpike, 60.0f, 0.9f));	// Line Column One
		spikeList.add(new SpikeEntity(world, textureSpike, 61.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 62.0f, 0.9f));

		spikeList.add(new SpikeEntity(world, textureSpike, 64.0f, 0.9f));	// Line Column Two
		spikeList.add(new SpikeEntity(world, textureSpike, 65.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 66.0f, 0.9f));

		spikeList.add(new SpikeEntity(world, textureSpike, 68.0f, 0.9f));	// Line Column Three
		spikeList.add(new SpikeEntity(world, textureSpike, 69.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 70.0f, 0.9f));
		
		spikeList.add(new SpikeEntity(world, textureSpike, 72.0f, 0.9f));	// Line Column Four
		spikeList.add(new SpikeEntity(world, textureSpike, 73.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 74.0f, 0.9f));
		
		spikeList.add(new SpikeEntity(world, textureSpike, 76.0f, 0.9f));	// Line Column Five
		spikeList.add(new SpikeEntity(world, textureSpike, 77.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 78.0f, 0.9f));
		
		spikeList.add(new SpikeEntity(world, textureSpike, 80.0f, 0.9f));	// Line Column Six
		spikeList.add(new SpikeEntity(world, textureSpike, 81.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 82.0f, 0.9f));
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 62.0f, 5.0f, 4.5f)); // Platform
		fragmentList.add(new FragmentsCV(world, textureFragment1, 64.0f, 4.4f));
		spikeList.add(new SpikeEntity(world, textureSpike, 66.0f, 4.4f));	
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 69.0f, 4.0f, 5.0f)); // Platform
		fragmentList.add(new FragmentsCV(world, textureFragment1, 72.0f, 4.9f));
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 79.0f, 3.0f, 4.0f)); // Platform
		fragmentList.add(new FragmentsCV(world, textureFragment1, 80.0f, 3.9f));
		
		
		enemyList.add(new EnemyEntity(world, textureMonsterSpike, 81.0f, 0.9f));	//  Monsters
		
		fragmentList.add(new FragmentsCV(world, textureFragment1, 89.0f, 0.9f));
		
		enemyList.add(new EnemyEntity(world, textureMonsterSpike, 93.0f, 0.9f));
		enemyList.add(new EnemyEntity(world, textureMonsterSpike2, 95.0f, 0.9f));
		
		fragmentList.add(new FragmentsCV(world, textureFragment1, 102.0f, 0.9f));
		
		spikeList.add(new SpikeEntity(world, textureSpike, 105.0f, 0.9f));	// Line Column One
		spikeList.add(new SpikeEntity(world, textureSpike, 106.0f, 0.9f));
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 111.0f, 20.0f, 2.0f));
		enemyList.add(new EnemyEntity(world, textureMonsterSpike, 112.0f, 1.9f));	
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 117.0f, 13.0f, 3.0f)); // Platform
		enemyList.add(new EnemyEntity(world, textureMonsterSpike2, 118.0f, 2.9f));
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 122.0f, 8.0f, 4.0f)); // Platform
		fragmentList.add(new FragmentsCV(world, textureFragment1, 128.0f, 3.9f));
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 133.0f, 5.0f, 6.0f)); // Platform
		
		//enemy list of monsters
		enemyList.add(new EnemyEntity(world, textureMonsterSpike, 134.0f, 5.9f));
		enemyList.add(new EnemyEntity(world, textureMonsterSpike, 135.0f, 5.9f));
		
		floorList.add(new FloorEntity(world, textureFloor, textureGrass, 132.0f, 8.0f, 2.5f)); // platform for fragment
		fragmentList.add(new FragmentsCV(world, textureFragment1, 135.0f, 2.4f));
		
		
		spikeList.add(new SpikeEntity(world, textureSpike, 140.0f, 2.4f));	
		
		// Spike platform
		spikeList.add(new SpikeEntity(world, textureSpike, 131.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 132.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 133.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 134.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 135.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 136.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 137.0f, 0.9f));
		spikeList.add(new SpikeEntity(world, textureSpike, 138.0f, 0.9f));		
		
		
		// This is the last of the twelve fragments. The castle beyond it is the level's goal and
		// triggers the credits screen on contact.
		fragmentList.add(new FragmentsCV(world, textureFragment1, 159.0f, 0.9f));
				
		
		castleEntity = new CastleEntity(world, textureCastle, 170.0f, 1.0f);
		
		// Actors draw in the order they are added. The background goes first, and the player is
		// added last so it draws on top of everything else.
		stage.addActor(backgroundEntity);	
		
		playerEntity.setAlive(true);
		for(FloorEntity fe: floorList )		
			stage.addActor(fe);
		for(SpikeEntity se : spikeList)	
			stage.addActor(se);
		for(FragmentsCV fcv : fragmentList)	
			stage.addActor(fcv);
		for(EnemyEntity ee : enemyList)
			stage.addActor(ee);

		stage.addActor(castleEntity);
		stage.addActor(playerEntity);	
		
		
		
		// The camera goes back to the start position saved in the constructor, because `render`
		// translated it during the previous run.
		stage.getCamera().position.set(position);	
		stage.getCamera().update();		
		// The volume is set back to 0.55 because a castle contact lowers it to 0.15.
		bgMusic.setVolume(0.55f);
		bgMusic.play();
	}

	@Override
	public void hide() {
		// Clearing the stage removes all actors, any history label and any pending delayed actions
		// before the entities are detached.
		stage.clear();		
		playerEntity.detach();
		castleEntity.detach();
		
		backgroundEntity.detach();
		
		for(FloorEntity fe: floorList )
			fe.detach();
		for(SpikeEntity se : spikeList)	
			se.detach();
		for(FragmentsCV fcv : fragmentList)
			fcv.detach();
		for(EnemyEntity ee : enemyList)
			ee.detach();
		
		// The lists are emptied only after every entity has been detached, so the next `show`
		// rebuilds them from nothing.
		enemyList.clear();
		floorList.clear();
		spikeList.clear();
		fragmentList.clear();			
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.4f, 0.5f, 0.8f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The camera scrolls only after the player passes x 150, while the player is alive and
		// play is not paused. Each frame it moves by PLAYER_SPEED * delta * PIXELS_IN_METER on x.
		if(playerEntity.getX() > 150 && playerEntity.isAlive() && isResumed) {
			stage.getCamera().translate(Constantes.PLAYER_SPEED*delta*Constantes.PIXELS_IN_METER, 0, 0);
		}
		
		// While paused, neither the actors nor the physics advance, so the scene freezes under the
		// history label.
		if (isResumed) {
			stage.act();
			// The step uses the frame's delta, with 6 velocity iterations and 2 position
			// iterations.
			world.step(delta, 6, 2);
		}
		
		// `texto` is set before `isResumed` first goes false, so it is never null here. A single
		// tap both resumes play and removes the label.
		if (Gdx.input.justTouched() && !isResumed) {
			isResumed = true;
			texto.remove();
		}
		
		// Drawing happens every frame, even while paused, so the frozen scene and the label stay
		// visible.
		stage.draw();		
	}
	
	
	@Override
	public void dispose() {
		// This releases the stage, skin and world created in the constructor, along with the
		// sounds and the music held by the fields.
		skin.dispose();
		stage.dispose();
		world.dispose();		
		
		jumpSound.dispose();
		bgMusic.dispose();
		dieSound.dispose();
		winSound.dispose();
		foundSound.dispose();
	}	
	
	
}
