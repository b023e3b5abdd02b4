package binding;

import androidx.databinding.DataBindingComponent;

/**
 * The component type the binding classes take. It is the DataBindingComponent the mapper is given.
 */
public interface BindingComponent extends DataBindingComponent {
}
