/*
 * Builds a small Box2D scene and runs it. It has a falling dynamic player box, a wide static
 * ground and a static triangular spike, all drawn as debug outlines. show() creates every field,
 * so it must run before render() or dispose(). An anonymous contact listener turns touches into
 * two flags: colision is set when the player meets the ground, and vivo is cleared when it meets
 * the spike. Each frame render() reads both flags to decide on jumping and forward motion, then
 * steps the world and draws it.
 */
package com.dorletix.game.serangelli;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Box2DScreen extends BaseScreen{
    private World world;
    private Box2DDebugRenderer renderer;
    private OrthographicCamera camera;
    private Body playerBody;
    private Body sueloBody;
    private Body pinchoBody;
    private Fixture playerFixture;
    private Fixture sueloFixture;
    private Fixture pinchoFixture;
    /**
     * Set by the contact listener and cleared only when a jump starts, so it means the player has
     * touched the ground since the last jump.
     */
    private boolean colision;
    private boolean vivo = true;

    public Box2DScreen(MyCVGameMain game){
        super(game);
    }

    @Override
    public void show(){
        // Gravity pulls down at 10 units per second squared; the true flag lets resting bodies
        // sleep.
        world = new World(new Vector2(0,-10), true);
        renderer = new Box2DDebugRenderer();
        // The view spans 16 by 9 world units, and the translate shifts it up by one unit.
        camera = new OrthographicCamera(16,9);
        camera.translate(0,1);
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                // Box2D reports the pair in no fixed order, so each test below checks both A/B
                // orders.
                Fixture fixtureA = contact.getFixtureA();
                Fixture fixtureB = contact.getFixtureB();

                // Si los fixture son iguales (ROMPER EL SUELO)
                if(fixtureA == playerFixture && fixtureB == sueloFixture)
                    colision = true;
                if(fixtureA == sueloFixture && fixtureB == playerFixture)
                    colision = true;

                // Si los fixture tienen esos IDs
                if((fixtureA.getUserData().equals("player"))
                        && (fixtureB.getUserData().equals("suelo")))
                    colision = true;
                if((fixtureA.getUserData().equals("suelo"))
                        && (fixtureB.getUserData().equals("player")))
                    colision = true;

                // Touching the spike marks the player dead, which stops the forward push in
                // render().
                if((fixtureA.getUserData().equals("player"))
                        && (fixtureB.getUserData().equals("pincho")))
                    vivo = false;
                if((fixtureA.getUserData().equals("pincho"))
                        && (fixtureB.getUserData().equals("player")))
                    vivo = false;
            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }
        });

        // Bodies are created first, fixtures are attached to them, and user data is set once the
        // fixtures exist.
        playerBody = world.createBody(createPlayerBodyDef());
        sueloBody = world.createBody(createSueloBodyDef());
        pinchoBody = world.createBody(createPinchoBodyDef(5));

        // Asignación de máscara al mundo
        PolygonShape playerBox = new PolygonShape();
        // setAsBox takes half extents, so this is a 1 by 1 box with density 1.
        playerBox.setAsBox(0.5f,0.5f);
        playerFixture = playerBody.createFixture(playerBox, 1);
        // createFixture copies the shape, so the native shape can be freed right away.
        playerBox.dispose();

        PolygonShape sueloBox = new PolygonShape();
        // Half extents of 500 by 1 give a 1000 by 2 slab; centred at y = -1, its top surface lies
        // at y = 0.
        sueloBox.setAsBox(500, 1);
        sueloFixture = sueloBody.createFixture(sueloBox, 1);
        sueloBox.dispose();

        pinchoFixture = createPinchoFixture(pinchoBody);

        // En caso de jugar con varios fixture, asignamos identificadores personalizados
        playerFixture.setUserData("player");
        sueloFixture.setUserData("suelo");
        pinchoFixture.setUserData("pincho");
    }

    private BodyDef createPinchoBodyDef(float position) {
        BodyDef pinchoBodyDef = new BodyDef();
        // With position 5 and the triangle spanning -0.5..0.5, the spike covers x 4.5..5.5 and its
        // base sits on the ground top at y = 0.
        pinchoBodyDef.position.set(position,0.5f);
        pinchoBodyDef.type = BodyDef.BodyType.StaticBody;
        return pinchoBodyDef;
    }

    private BodyDef createSueloBodyDef() {
        BodyDef sueloBodyDef = new BodyDef();
        sueloBodyDef.position.set(0,-1);
        sueloBodyDef.type = BodyDef.BodyType.StaticBody;
        return sueloBodyDef;
    }


    private BodyDef createPlayerBodyDef() {
        BodyDef playerBodyDef = new BodyDef();
        // The player starts 10 units up and falls onto the ground, resting with its centre at y =
        // 0.5.
        playerBodyDef.position.set(0,10);
        playerBodyDef.type = BodyDef.BodyType.DynamicBody;
        return playerBodyDef;
    }

    private Fixture createPinchoFixture (Body body) {
        // The vertices are listed counter-clockwise: base left, base right, then the apex.
        Vector2[] pinchoVectors = new Vector2[3];
        pinchoVectors[0] = new Vector2(-0.5f,-0.5f);
        pinchoVectors[1] = new Vector2(0.5f,-0.5f);
        pinchoVectors[2] = new Vector2(0,0.5f);

        PolygonShape pinchoShape = new PolygonShape();
        pinchoShape.set(pinchoVectors);
        Fixture pinchoFixture = body.createFixture(pinchoShape,1);
        pinchoShape.dispose();

        return pinchoFixture;
    }

    @Override
    public void dispose(){
        // Fixtures are removed first, then bodies, then the world itself.
        sueloBody.destroyFixture(sueloFixture);
        playerBody.destroyFixture(playerFixture);
        pinchoBody.destroyFixture(pinchoFixture);

        world.destroyBody(playerBody);
        world.destroyBody(sueloBody);
        world.destroyBody(pinchoBody);

        world.dispose();
        renderer.dispose();
    }

    @Override
    public void render(float delta){
        // Elimina todo lo que se esté imprimiendo en el momento
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Logica de movimiento (debe ir antes del refrescamiento de físicas)
        if (Gdx.input.justTouched() && colision) {
            colision = false;
            saltar();
        }


        // Only x is forced to 4 while grounded and alive, and the current vertical speed is kept
        // so a jump or fall goes on.
        float alturaY = playerBody.getLinearVelocity().y;
        if (colision && vivo) {
            playerBody.setLinearVelocity(4, alturaY);
        }

        // Refrescamos el motor de fisicas de box2D
        world.step(delta,6,2); // 6 iteraciones de velocidad y 2 de posición
        camera.update();
        renderer.render(world,camera.combined);

    }


    /**
     * An upward impulse of 5 at the centre adds no spin; with a 1 by 1 box of density 1 (mass 1)
     * it adds 5 units per second of upward speed.
     */
    private void saltar() {
        Vector2 center = playerBody.getPosition();
        playerBody.applyLinearImpulse(0,5,center.x,center.y,true);
    }
}
