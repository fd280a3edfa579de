/*
 * Without a player name the sign-in fails, and each game button in the salon must warn and then
 * ask for reconnection while staying in the salon, whose clock keeps advancing.
 */
package com.me.AsaltoV1;

import static com.me.AsaltoV1.Juego.*;
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.Test;

public class SinSesionTest {

	@AfterClass
	public static void termina() throws Exception {
		cierra();
	}

	@Test
	public void sinSesionLosBotonesDeJuegoAvisanYSeQuedaEnElSalon() throws Exception {
		// A null name makes conecta fail.
		arranca(null, null);
		toca(468, 294);
		assertSame(juego.SALON, juego.getScreen());
		final float reloj = ((SalonScreen) juego.SALON).elapsedTime;
		Thread.sleep(300);
		assertTrue("el reloj gira", ((SalonScreen) juego.SALON).elapsedTime > reloj);
		// Mis partidas, random game and friend game.
		int[][] botones = { { 640, 529 }, { 414, 252 }, { 866, 252 } };
		for (int[] b : botones) {
			main.llamadas.clear();
			toca(b[0], b[1]);
			// El salon pide reconnectClient en cada frame; el boton lo pide tras su aviso.
			int aviso = main.llamadas.indexOf("*** AVISO *** Espere un momento o Conectese a Internet e inicie sesion en Google");
			assertTrue(aviso >= 0);
			assertEquals("reconnectClient", main.llamadas.get(aviso + 1));
			assertSame(juego.SALON, juego.getScreen());
		}
		assertFalse(main.isSignedIn());
	}
}
