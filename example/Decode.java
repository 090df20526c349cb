import app.text.StringDecoder;

// Decodes all of standard input and prints the result.
public class Decode {

	public static void main( String[] args ) throws Exception {
		System.out.println( new StringDecoder().decode( System.in.readAllBytes() ) );
	}
}
