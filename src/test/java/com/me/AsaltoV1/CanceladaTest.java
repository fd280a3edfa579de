/*
 * Deleting every game file while ana waits for the rival stands for a cancelled game: the screen
 * stays in GAMEPLAY without turn or dice and keeps the board it sent, and the next game still gets
 * its dice.
 */
package com.me.AsaltoV1;

import static com.me.AsaltoV1.Juego.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;

public class CanceladaTest {

	@AfterClass
	public static void termina() throws Exception {
		cierra();
	}

	@Test
	public void unaPartidaBorradaRecargaSuTableroYSigueEsperandoSinDado() throws Exception {
		arranca("ana", null);
		jugarAleatorio();
		tocaCasilla(7, 4);
		toca(263, 656);
		final String enviado = partida.m;
		// With the file gone, the next CheckGameLOAD reads null and sets Cancelado.
		for (File f : carpeta().listFiles()) f.delete();
		espera(new Callable<Boolean>() {
			public Boolean call() {
				return partida.cancelado;
			}
		});
		// Gives more frames the chance to leave GAMEPLAY before checking that none did.
		Thread.sleep(300);
		assertSame(juego.GAMEPLAY, juego.getScreen());
		assertFalse(partida.miTurno);
		assertEquals(0, partida.dado);
		// The same object: the sent board text is kept, not rebuilt.
		assertSame(enviado, partida.m);
		assertEquals("Guerrero", partida.tablero.casillasListener[7][4].guardado);
		// Salir con la cancelacion pendiente no deja sin dado la partida siguiente.
		toca(91, 656);
		jugarAleatorio();
		assertTrue(partida.dado >= 1);
	}
}
