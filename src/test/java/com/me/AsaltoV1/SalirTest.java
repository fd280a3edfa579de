/*
 * SALIR at (812, 294) in MAIN must call Desconectar last and let the game thread finish within ten
 * seconds; the window ends with the test, so nothing closes it afterwards.
 */
package com.me.AsaltoV1;

import static com.me.AsaltoV1.Juego.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SalirTest {

	@Test
	public void salirDesconectaYCierraElJuego() throws Exception {
		arranca("ana", null);
		toca(812, 294);
		assertEquals("Desconectar", main.llamadas.get(main.llamadas.size() - 1));
		assertTrue(app.termina());
	}
}
