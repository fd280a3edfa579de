/*
 * Checks MAIN right after startup: the loaded assets and music, the sound button, the UNLOCK
 * screen and its buttons, and the way into the salon and back.
 */
package com.me.AsaltoV1;

import static com.me.AsaltoV1.Juego.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;

public class MenusTest extends JuegoDeAna {

	@Test
	public void arrancaEnMainConTodoCargado() throws Exception {
		// 46: de INICIO y TABLERO solo se carga la variante de 16:9.
		assertEquals(46, AsaltoV1.manager.getLoadedAssets());
		assertTrue(AsaltoV1.manager.isLoaded("CARGANDO.png", Texture.class));
		assertTrue(AsaltoV1.m_temaFondo.isPlaying());
	}

	@Test
	public void sonidoPausaYVuelveATocarLaMusica() throws Exception {
		// The sound button at (64, 656) toggles the background music.
		toca(64, 656);
		assertFalse(AsaltoV1.m_temaFondo.isPlaying());
		toca(64, 656);
		assertTrue(AsaltoV1.m_temaFondo.isPlaying());
	}

	@Test
	public void cadaBotonDeDesbloquearVuelveAMain() throws Exception {
		int[][] botones = { { 640, 58 }, { 522, 558 }, { 640, 558 }, { 758, 558 }, { 522, 234 }, { 758, 234 } };
		for (int[] b : botones) {
			// UNLOCK is reopened before each button, since every button leaves it.
			toca(640, 294);
			assertSame(juego.UNLOCK, juego.getScreen());
			toca(b[0], b[1]);
			assertSame(juego.MAIN, juego.getScreen());
		}
	}

	@Test
	public void jugarConectaYAbreElSalonYSalirVuelve() throws Exception {
		toca(468, 294);
		// Pressing JUGAR signs in with the player name given to arranca.
		assertTrue(main.isSignedIn());
		assertSame(juego.SALON, juego.getScreen());
		toca(640, 58);
		assertSame(juego.MAIN, juego.getScreen());
	}
}
