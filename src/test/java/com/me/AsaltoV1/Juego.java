/*
 * Starts the real AsaltoV1 in a window with an Espia as platform and a new temporary games folder,
 * then drives it by calling the current input processor on the game thread through enJuego and by
 * checking conditions frame by frame with espera. Coordinates are given y-up in 1280x720, and
 * tablero builds boards in the same text form the game sends. Static fields hold the running game
 * so the test classes can import them.
 */
package com.me.AsaltoV1;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Arranca el juego real en una ventana (bajo Xvfb), una vez por JVM de prueba, y lo toca a
 * traves del procesador de entrada de la pantalla, en el hilo del juego.
 */
public class Juego {

	/** Main que apunta lo que las pantallas le piden. */
	public static class Espia extends Main {
		/**
		 * Every Desconectar, reconnectClient, alert (title and message joined by a space) and
		 * message, in order; alerts and messages are not logged.
		 */
		public final List<String> llamadas = new ArrayList<String>();

		public Espia(String jugador, String amigo) {
			super(jugador, amigo);
		}

		public void Desconectar() { llamadas.add("Desconectar"); super.Desconectar(); }
		public void reconnectClient() { llamadas.add("reconnectClient"); super.reconnectClient(); }
		public void Alerta(String t, String m) { llamadas.add(t + " " + m); }
		public void Mensaje(String m) { llamadas.add(m); }
		/** Con copias, el protocolo llega como un texto nuevo, como lo arma en ejecucion una plataforma. */
		public String getProtocolo() { return copias ? new String(super.getProtocolo()) : super.getProtocolo(); }
	}

	static class Aplicacion extends LwjglApplication {
		Aplicacion(AsaltoV1 juego, LwjglApplicationConfiguration cfg) {
			super(juego, cfg);
		}

		/** Espera al hilo del juego; true si ha terminado. */
		boolean termina() throws InterruptedException {
			// Waits at most 10 seconds for the game loop thread.
			mainLoopThread.join(10000);
			return !mainLoopThread.isAlive();
		}
	}

	public static AsaltoV1 juego;
	public static Espia main;
	public static GamePlayScreen partida;
	public static boolean copias = false;
	static Aplicacion app;

	/** Cada JVM de prueba juega en su propia carpeta de partidas. */
	public static AsaltoV1 arranca(String jugador, String amigo) throws Exception {
		try {
			// Where LWJGL's native libraries cannot load, Assume marks the test as skipped instead
			// of failed.
			LwjglNativesLoader.load();
		} catch (Throwable e) {
			Assume.assumeNoException("LWJGL no carga en esta maquina", e);
		}
		// Must run before new Espia, because ServicioPartidas reads this property when Main
		// creates it; each call gets a new empty folder.
		System.setProperty("asalto.partidas", Files.createTempDirectory("partidas").toString());
		main = new Espia(jugador, amigo);
		juego = new AsaltoV1(main);
		// AsaltoV1 builds GAMEPLAY as a GamePlayScreen; the tests read its fields through partida.
		partida = (GamePlayScreen) juego.GAMEPLAY;
		LwjglApplicationConfiguration cfg = Main.ventana();
		// Without this, exiting the application would end the whole test JVM through System.exit.
		cfg.forceExit = false;
		app = new Aplicacion(juego, cfg);
		// The constructor returns before the game thread has loaded; reaching MAIN means startup
		// finished.
		espera(juego.MAIN);
		return juego;
	}

	/** Cierra la aplicacion y espera a su hilo, para que el sonido se libere antes de salir. */
	public static void cierra() throws Exception {
		if (app == null) return;
		app.exit();
		app.termina();
	}

	public static <T> T enJuego(Callable<T> c) throws Exception {
		// Runs the callable in the next frame on the game thread, where the screens are read and
		// touched, and waits up to 20 seconds; a timeout or a failure inside the callable throws
		// here.
		FutureTask<T> t = new FutureTask<T>(c);
		Gdx.app.postRunnable(t);
		return t.get(20, TimeUnit.SECONDS);
	}

	/** Toca en coordenadas del escenario (y hacia arriba) de la ventana de 1280x720. */
	public static void toca(final int x, final int y) throws Exception {
		enJuego(new Callable<Object>() {
			public Object call() {
				InputProcessor p = Gdx.input.getInputProcessor();
				// The stage is y-up but the input processor takes y-down window coordinates, so y
				// is flipped in the 720-pixel-high window: y = 656 becomes 63. Down and up in the
				// same frame make one tap with pointer 0 and button 0.
				p.touchDown(x, 719 - y, 0, 0);
				p.touchUp(x, 719 - y, 0, 0);
				return null;
			}
		});
	}

	public static void espera(final Object pantalla) throws Exception {
		espera(new Callable<Boolean>() {
			public Boolean call() {
				return juego.getScreen() == pantalla;
			}
		});
	}

	/** Espera a que el turno enviado vuelva a este jugador. */
	public static void esperaMiTurno() throws Exception {
		espera(new Callable<Boolean>() {
			public Boolean call() {
				return partida.miTurno;
			}
		});
	}

	/** Espera, frame a frame, a que se cumpla la condicion. */
	public static void espera(Callable<Boolean> condicion) throws Exception {
		// Up to 300 checks 50 ms apart, each waiting for a frame, so about 15 seconds or more
		// before failing.
		for (int i = 0; i < 300; i++) {
			if (enJuego(condicion)) return;
			Thread.sleep(50);
		}
		assertTrue("no llego a tiempo", false);
	}

	public static File carpeta() {
		return new File(System.getProperty("asalto.partidas"));
	}

	/** Toca la casilla (f, c) del tablero: 100x100 desde (153, 43) en 1280x720. */
	public static void tocaCasilla(int f, int c) throws Exception {
		// f moves along x and c along y, aiming at the cell's center: (7, 2) becomes (903, 293).
		toca(203 + 100 * f, 93 + 100 * c);
	}

	/**
	 * Un tablero como lo envia GamePlayScreen.envia(): la muralla en pie en la fila 1 y las piezas
	 * dadas como "f,c,Nombre$vida", contadas por rol.
	 */
	public static String tablero(String rol, boolean ganado, String... piezas) {
		String[] celdas = new String[40];
		int atacantes = 0, defensores = 0;
		// 40 cells, 5 per f, at index f * 5 + c; indices 5 to 9 (f = 1) are the wall with life 5,
		// the rest empty.
		for (int i = 0; i < 40; i++)
			celdas[i] = i / 5 == 1 ? "Muralla$5" : "-$0";
		for (String p : piezas) {
			String[] t = p.split(",");
			celdas[Integer.parseInt(t[0]) * 5 + Integer.parseInt(t[1])] = t[2];
			// A name with Izq counts as a defender's piece, any other name but a wall as an
			// attacker's.
			if (t[2].contains("Izq")) defensores++;
			else if (!t[2].startsWith("Muralla")) atacantes++;
		}
		String m = "";
		for (String c : celdas)
			m += c + ";";
		// tablero("Atacante", false, "7,0,Guerrero2$25") puts Guerrero2$25 in cell 35 and ends in
		// "Atacante;1;0;false;".
		return m + rol + ";" + atacantes + ";" + defensores + ";" + ganado + ";";
	}

	/** Si el escenario de GAMEPLAY muestra una imagen de esa textura. */
	public static boolean muestra(final String png) throws Exception {
		return enJuego(new Callable<Boolean>() {
			public Boolean call() {
				for (Actor a : partida.stage.getActors())
					if (a instanceof Image && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture() == AsaltoV1.manager.get(png, Texture.class))
						return true;
				return false;
			}
		});
	}

	/** De vuelta en MAIN (por SALIR desde GAMEPLAY), con la carpeta de partidas vacia. */
	public static void salaVacia() throws Exception {
		// Leaves through SALIR at (91, 656), so the game state is reset the way a player would
		// reset it.
		if (juego.getScreen() == juego.GAMEPLAY) toca(91, 656);
		espera(juego.MAIN);
		for (File f : carpeta().listFiles()) f.delete();
		// Each test starts with getProtocolo giving back the stored string itself.
		copias = false;
	}

	/** De MAIN al salon y a una partida aleatoria, hasta GAMEPLAY. */
	public static void jugarAleatorio() throws Exception {
		// JUGAR in MAIN opens the salon, then the random game button is pressed.
		toca(468, 294);
		toca(414, 252);
		espera(juego.GAMEPLAY);
	}
}
