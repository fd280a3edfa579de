/*
 * Sets up the whole game: the constructor builds every screen once, and `create()` then makes the
 * shared asset manager and sprite batch and records the screen size. `create()` also queues all
 * textures for background loading, picking the wide or 4:3 versions of the start and board art by
 * aspect ratio. It starts the music and hands control to the loading screen, which finishes the
 * queued loads. `manager` and the music fields are static and stay null until `create()` runs, so
 * any code that reads them must run after it.
 */
package com.me.AsaltoV1;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class AsaltoV1 extends Game {

	/**
	 * Each screen is built once and reused; `setScreen` only switches between these instances, so
	 * a screen keeps its state between visits.
	 */
	public AbstractScreen LOADING, MAIN, UNLOCK, GAMEPLAY, SALON, RELOJ, RELOJ_TAB;

	public SpriteBatch SB;
	/**
	 * Static so that other classes can reach the music and assets through the class name without
	 * holding a game reference.
	 */
	static public Music m_temaFondo;
	static public Music m_petardazo;
	static public Music m_petardazo2;
	static public AssetManager manager;
	public double AltoPantalla;
	public double AnchoPantalla;
	public NativeFunctions mNativeFunctions;

	public AsaltoV1(NativeFunctions nativeFunctions) {
		mNativeFunctions = nativeFunctions;
		
		// GAMEPLAY must be built before RELOJ_TAB, which casts it back to `GamePlayScreen` and
		// takes it in its constructor.
		GAMEPLAY = new GamePlayScreen(this,mNativeFunctions);
		LOADING = new LoadingScreen(this);
		MAIN = new MainScreen(this);
		UNLOCK = new UnlockScreen(this);
		SALON = new SalonScreen(this,mNativeFunctions);
		RELOJ = new Reloj(this);
		RELOJ_TAB= new Reloj_tablero(this, (GamePlayScreen) GAMEPLAY);
	}

	@Override
	public void create() {
		manager = new AssetManager();
		SB = new SpriteBatch();



		// Stored as double so that the width/height division below is floating point; with ints,
		// 1920/1080 would give 1 and every device would get the 4:3 art.
		AltoPantalla = Gdx.graphics.getHeight();
		AnchoPantalla = Gdx.graphics.getWidth();

		Gdx.app.log("Asalto","Pantalla"+AltoPantalla + "," + AnchoPantalla);
		Gdx.app.log("Asalto","Pantalla"+AnchoPantalla/AltoPantalla);

		// `LoadingScreen` draws this image once `isLoaded` reports it ready.
		manager.load("CARGANDO.png", Texture.class);
		
		// Resolución 16:9
		if (AnchoPantalla/AltoPantalla >= 1.6 && AnchoPantalla/AltoPantalla <= 1.78){
			// Ratios from 1.6 to 1.78 get the wide art: 1920x1080 gives 1.777 and 1280x800 gives
			// exactly 1.6, both INICIO.png; 1024x768 gives 1.333 and 2340x1080 gives 2.17, both
			// INICIO43.png.
			manager.load("INICIO.png", Texture.class);
			Gdx.app.log("Asalto","Pantalla"+AnchoPantalla/AltoPantalla);

		}
		else{
			manager.load("INICIO43.png", Texture.class);
		}
		// Resolución 16:9
		if (AnchoPantalla/AltoPantalla >= 1.6 && AnchoPantalla/AltoPantalla <= 1.78){
			// Same ratio test as for the start image, so the board art and the start art always
			// come from the same family.
			manager.load("TABLERO.png", Texture.class);
			Gdx.app.log("Asalto","Pantalla"+AnchoPantalla/AltoPantalla);

		}
		else{
			manager.load("TABLERO43.png", Texture.class);
		}

		// `load` only queues the file; `manager.get` on it fails until `manager.update()` has
		// finished loading it.
		manager.load("JUGARboton.png", Texture.class);
		manager.load("SALIRboton.png", Texture.class);
		manager.load("DESBLOQUEARboton.png", Texture.class);
		manager.load("SONIDOboton.png", Texture.class);
		manager.load("DES_1_boton.png", Texture.class);
		manager.load("DES_2_boton.png", Texture.class);
		manager.load("DES_3_boton.png", Texture.class);

		manager.load("QRboton.png", Texture.class);
		manager.load("NFCboton.png", Texture.class); 
		
		manager.load("UNLOCK.png", Texture.class);
		manager.load("SALON.png", Texture.class);
		manager.load("ALEATORIOboton.png", Texture.class);
		manager.load("AMIGOboton.png", Texture.class);
		manager.load("NEGRO.png", Texture.class);
		manager.load("BLANCO.png", Texture.class);
		manager.load("ROJO.png", Texture.class);
		manager.load("VERDE.png", Texture.class);
		manager.load("MARRON.png", Texture.class);
		
		manager.load("MURALLAizq.png", Texture.class);
		manager.load("MURALLAder.png", Texture.class);
		manager.load("MURALLA.png", Texture.class);
		manager.load("HASPERDIDOboton.png", Texture.class);
		manager.load("HASGANADOboton.png", Texture.class);
		manager.load("RELOJ.png", Texture.class);
		manager.load("RELOJ2.png", Texture.class);
		manager.load("RELOJ3.png", Texture.class);
		manager.load("MIS_PARTIDASboton.png", Texture.class);
		manager.load("GUERRERO.png", Texture.class);
		manager.load("GUERREROizq.png", Texture.class);
		manager.load("Boton.png", Texture.class);
		manager.load("ESMITURNO.png", Texture.class);
		manager.load("TuTurno.png", Texture.class);
		manager.load("Espera1.png", Texture.class);
		manager.load("Espera2.png", Texture.class);
		manager.load("Espera3.png", Texture.class);
		manager.load("Espera4.png", Texture.class);
		manager.load("EsperaTe1.png", Texture.class);
		manager.load("EsperaTe2.png", Texture.class);
		manager.load("EsperaTe3.png", Texture.class);
		manager.load("EsperaTe4.png", Texture.class);
		manager.load("FUEGO2.png", Texture.class);
		manager.load("VIDA.png", Texture.class);
		manager.load("FIN_TURNOboton.png", Texture.class);

		// Streamed from the internal file, looping at half volume for as long as the game runs.
		m_temaFondo = Gdx.audio.newMusic(Gdx.files.internal("m_tema_de_fondo.mp3"));
		m_temaFondo.setLooping(true);
		m_temaFondo.setVolume(0.5f);
		m_temaFondo.play();
		
		m_petardazo = Gdx.audio.newMusic(Gdx.files.internal("m_petardazo.wav"));
		m_petardazo.setVolume(1.0f);
		// Played once at launch; `m_petardazo2` is a second Music instance over the same file, set
		// up here but not started.
		m_petardazo.play();
		m_petardazo2 = Gdx.audio.newMusic(Gdx.files.internal("m_petardazo.wav"));
		m_petardazo2.setVolume(1.0f);


		// Switching to the loading screen only after every `load` call means its `update()` loop
		// sees the full queue.
		this.setScreen(LOADING);
	}

	@Override
	public void dispose() {
		// The superclass call hides the current screen before the shared batch, textures and music
		// are released, so no screen can draw with disposed resources.
		super.dispose();
		manager.dispose();
		SB.dispose();
		m_temaFondo.dispose();
		m_petardazo.dispose();
		m_petardazo2.dispose();
	}	
}
