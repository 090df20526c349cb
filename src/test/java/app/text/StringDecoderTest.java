package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

// With the placeholder keys (all zero) the masks do nothing and unshuffling turns each block one
// place to the left; the last 24 bytes of each block are then noise.
public class StringDecoderTest {

	@Test
	public void decodesOneBlockInPlace() {
		byte[] input = ( "Zhi" + ".".repeat( 23 ) ).getBytes( StandardCharsets.UTF_8 );
		assertEquals( "hi", new StringDecoder().decode( input ) );
		assertEquals( 'h', input[ 0 ] );
	}

	@Test
	public void dropsTheNoiseOfEveryBlock() {
		byte[] input = new byte[ 1100 ];
		int i;
		for ( i = 0; i < input.length; i++ ) {
			input[ i ] = '-';
		}
		// after the turn, block positions 1..size-24 are the kept bytes
		for ( i = 1; i <= 1000; i++ ) {
			input[ i ] = 'a';
		}
		for ( i = 1; i <= 52; i++ ) {
			input[ 1024 + i ] = 'a';
		}
		assertEquals( "a".repeat( 1052 ), new StringDecoder().decode( input ) );
	}

	@Test
	public void masksByteIMinusOneWithKeyAtIModulo1024() {
		StringDecoder decoder = new StringDecoder();
		decoder.firstMask[ 2 ] = 1;
		decoder.secondMask[ 1 ] = 2;
		byte[] input = new byte[ 1050 ];
		for ( int i = 0; i < input.length; i++ ) {
			input[ i ] = 'a';
		}
		// bytes 1 and 1025 take firstMask[2] and turn to 0 and 1024, which take secondMask[1]
		assertEquals( "b" + "a".repeat( 999 ) + "ba", decoder.decode( input ) );
	}

	@Test
	public void throwsOnEmptyInputOrShortFinalBlock() {
		assertThrows( NegativeArraySizeException.class, () -> new StringDecoder().decode( new byte[ 0 ] ) );
		assertThrows( ArrayIndexOutOfBoundsException.class, () -> new StringDecoder().decode( new byte[ 1030 ] ) );
	}
}
